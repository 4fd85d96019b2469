/*
 * Tests that the receipt is printed to a paired Bluetooth printer, using Robolectric's shadow
 * Bluetooth adapter and device. print() taps the printer icon, checks that the only permission
 * asked for is BLUETOOTH_CONNECT, grants it and sends the granted result back to the activity. One
 * test pairs a device and reads the bytes the app wrote to its socket. The other pairs nothing and
 * waits for the connect-failure message.
 */
package bet

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app.start.AppTest
import bet.BetSupport.idle
import bet.BetSupport.newUser
import bet.BetSupport.placeBetOne
import bet.BetTwoTest.Companion.told
import bet.BetSupport.waitFor
import com.evneren.master4d.R
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.util.UUID

/**
 * B6 print: the receipt goes to a paired Bluetooth printer through BluetoothConnector. The printer is Robolectric's
 * Bluetooth stand-in: a paired device whose serial socket keeps what the app writes to it.
 */
@RunWith(RobolectricTestRunner::class)
class PrintTest : AppTest() {

    private val adapter get() = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter

    /** Taps the printer icon and allows "nearby devices" when the app asks. */
    private fun print(receipt: OrderDetailActivity) {
        // The tap triggers the permission request. Robolectric shows no system dialog, so the test
        // then answers the request itself.
        receipt.findViewById<View>(R.id.printerImageView)!!.performClick(); idle()
        val asked = shadowOf(receipt).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // Granting the permission alone does not notify the activity, so the result is passed on
        // directly with the request code the activity asked with.
        receipt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
    }

    private fun receipt() = Robolectric.buildActivity(OrderDetailActivity::class.java, placeBetOne()).setup().get().also { idle() }

    @Test
    fun theReceiptReachesThePairedPrinter() {
        newUser(100.0)
        val printer: BluetoothDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        val receipt = receipt()
        val text = receipt.findViewById<TextView>(R.id.betScriptTextView)!!.text.toString()
        print(receipt)
        // The printout is read from the outputStreamSink reached through a new socket on the same
        // device, made with a random UUID. The test relies on that sink holding what the app
        // wrote.
        val paper = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink
        // Printing runs off the main thread, so the test waits until at least as many bytes as the
        // script has encoded have arrived.
        waitFor("the printout") { paper.available() >= text.toByteArray().size }
        val printed = ByteArray(paper.available()).also { paper.read(it) }
        // The printed bytes must equal the receipt's script exactly, with nothing added before or
        // after.
        assertEquals(text, String(printed))
        assertTrue(text.contains("1234 BIG 10"))
    }

    @Test
    fun withoutAPairedPrinterTheUserIsTold() {
        newUser(100.0)
        shadowOf(adapter).setBondedDevices(emptySet())
        val receipt = receipt()
        print(receipt)
        // With no bonded device the app cannot connect, and told(receipt) looks only at dialogs
        // belonging to this receipt.
        waitFor("the message") { told(receipt) == "Unable to connect to the device, make sure it is turned on" }
    }
}
