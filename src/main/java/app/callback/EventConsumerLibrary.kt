// Library code (Gson ObjectConstructor, Firebase components, credentials HiddenActivity, Firebase Messaging GmsRpc) that was merged into EventConsumer; nothing in the app reaches it; stays out of the build.
package app.callback


    /**
     * Built for Gson: the creator becomes target and kind is fixed at 7, which d() depends on.
     * type is not stored.
     */
    constructor(creator: com.google.gson.InstanceCreator, type: Type) : this(creator, 7)


    /**
     * Returns target whatever container is passed.
     */
    override fun c(container: jb.v_2): Any? {
        return target
    }

    override fun d(): Any? {
        // Only valid when built through the Gson constructor, where target is the creator.
        return (target as com.google.gson.InstanceCreator).a()
    }

    override fun onFailure(e: Exception) {
        // Forwards the failure to HiddenActivity's handler, so target must be a HiddenActivity.
        HiddenActivity.`$r8$lambda$VEpGZ_lRc13jsiB_O5ww6UDWZp4`(target as HiddenActivity, e)
    }

    // reads the registration id from the result bundle, or fails with the reported error
    override fun then(task: Task<Any?>): Any? {
        // A failure caused by an IOException is rethrown as that IOException. Other failures
        // surface as RuntimeExecutionException.
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are checked in order: registration_id, then unregistered, then error. The first
        // present key decides.
        val string = result.getString("registration_id")
        if (string != null) {
            return string
        }
        val string1 = result.getString("unregistered")
        if (string1 != null) {
            return string1
        }
        val string2 = result.getString("error")
        // "RST" maps to INSTANCE_ID_RESET. Any other error text becomes the exception message.
        if ("RST" == string2) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (string2 != null) {
            throw IOException(string2)
        }
        // A bundle with none of the three keys is logged with a stack trace, then fails as
        // unavailable.
        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
