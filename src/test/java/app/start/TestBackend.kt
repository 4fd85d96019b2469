package app.start

import org.junit.BeforeClass
import stubs.BackendStub

/**
 * The backend stand-in for the start and the tests: started once per JVM, on a free port of 127.0.0.1, and handed to
 * AwsConfigFetcher through its setting before the first Application is made.
 */
object TestBackend {
    val stub: BackendStub = BackendStub.start().also { System.setProperty("master4d.config.url", it.configUrl()) }
}

/** Base of the tests that run the app: the stand-in is up before Robolectric makes the Application. */
abstract class AppTest {
    val backend: BackendStub get() = TestBackend.stub

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.stub
        }
    }
}
