/*
 * Declares suspending entry points for registering attribution sources and triggers, deleting
 * registrations and querying API status, and implements them in the nested MeasurementServiceImpl
 * over the platform MeasurementManager. Each implementation suspends in
 * suspendCancellableCoroutine, turns its parameter object into a platform request through a
 * private builder extension, and gives the manager an executor that runs work inline. The outer
 * class also holds client state: a binder that handleDisconnect clears, a context that must be
 * assigned before context() is read, and one logger.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import w5.c

/**
 * Interface representing the public APIs for the Measurement module.
 */
abstract class MeasurementService {

    /**
     * Registers an attribution source at [uri] with the platform measurement service.
     *
     * @param uri the source registration uri
     * @param inputEvent the input event that led to the source, if any
     */
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)

    /**
     * Unlike registerSource, the whole web request comes from one parameter object, which the
     * implementation turns into a WebSourceRegistrationRequest.
     */
    abstract suspend fun registerWebSource(
        webSourceParams: WebSourceParams
    )

    /**
     * Registers a trigger with the platform measurement service.
     *
     * @param trigger the trigger registration uri
     */
    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebTrigger(
        webTriggerParams: WebTriggerParams
    )

    /**
     * Deletes registrations.
     *
     * @param deletionParams Deletion restrictions.
     */
    abstract suspend fun deleteRecords(deletionParams: DeletionParams)

    /** Returns Measurement API status. */
    abstract suspend fun getMeasurementApiStatus(): Int


    /**
     * Lint's NewApi check is suppressed here, so lint does not verify that the running API level
     * provides MeasurementManager and its request types.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementServiceImpl(context: Context) : MeasurementService() {

        /**
         * Looked up once at construction; the !! makes the constructor throw NullPointerException
         * if getSystemService returns null.
         */
        private val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)!!

        /**
         * The executor runs each command at once on the thread that submits it, so nothing is
         * posted to another thread. The call returns whatever the continuation is resumed with.
         */
        override suspend fun getMeasurementApiStatus(): Int {
            return suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(
                    { command: Runnable -> command.run() },
                    continuation.c()
                )
            }
        }

        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            // The type argument is Any because the resumed value is discarded. The function
            // completes only once the continuation is resumed, and throws if it is resumed with an
            // exception or cancelled.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(
                    uri,
                    inputEvent,
                    { command: Runnable -> command.run() },
                    continuation.c()
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(
                    trigger,
                    { command: Runnable -> command.run() },
                    continuation.c()
                )
            }
        }

        override suspend fun deleteRecords(deletionParams: DeletionParams) {
            suspendCancellableCoroutine<Any> { continuation ->
                val deletionRequest = deletionParams.buildDeletionRequest()
                manager.deleteRegistrations(
                    deletionRequest,
                    { command: Runnable -> command.run() },
                    continuation.c()
                )
            }
        }

        override suspend fun registerWebSource(webSourceParams: WebSourceParams) {
            suspendCancellableCoroutine<Any> { continuation ->
                val registrationRequest = webSourceParams.buildWebSourceRequest()
                manager.registerWebSource(
                    registrationRequest,
                    { command: Runnable -> command.run() },
                    continuation.c()
                )
            }
        }

        override suspend fun registerWebTrigger(webTriggerParams: WebTriggerParams) {
            suspendCancellableCoroutine<Any> { continuation ->
                val registrationRequest = webTriggerParams.buildWebTriggerRequest()
                manager.registerWebTrigger(
                    registrationRequest,
                    { command: Runnable -> command.run() },
                    continuation.c()
                )
            }
        }

        /**
         * Copies each DeletionParams field one-to-one onto the builder; no defaults are filled in
         * here.
         */
        private fun DeletionParams.buildDeletionRequest(): DeletionRequest {
            return DeletionRequest.Builder()
                .setDomainUris(domainUris)
                .setOriginUris(originUris)
                .setStart(startTime)
                .setEnd(endTime)
                .setDeletionMode(deletionMode)
                .setMatchBehavior(matchBehavior)
                .build()
        }

        private fun WebSourceParams.buildWebSourceRequest(): WebSourceRegistrationRequest {
            // The constructor takes the converted source params and the top origin; the four
            // optional fields are set afterwards.
            return WebSourceRegistrationRequest.Builder(
                WebSourceParams.toSourceParams(registrationRequest),
                topOriginUri
            )
                .setInputEvent(inputEvent)
                .setAppDestination(appDestination)
                .setWebDestination(webDestination)
                .setVerifiedDestination(verifiedDestination)
                .build()
        }

        private fun WebTriggerParams.buildWebTriggerRequest(): WebTriggerRegistrationRequest {
            return WebTriggerRegistrationRequest.Builder(
                WebTriggerParams.toTriggerParams(registrationRequest),
                topOriginUri
            ).build()
        }

    }

    // The measurement service client members that app.bubble2's ScrollTask and MultiTask use.
    @JvmField
    var binder: ServiceBinder? = null
    @JvmField
    var serviceContext: Context? = null
    /**
     * Created with the service and never replaced, so logger() returns the same instance on every
     * call.
     */
    private val logger = MeasurementLogger()

    fun logger(): MeasurementLogger = logger

    /**
     * serviceContext must be assigned first, or the !! throws NullPointerException.
     */
    fun context(): Context = serviceContext!!

    /** No idle timer runs here: the client never disconnects itself. */
    fun restartIdleTimer() {
    }

    companion object {
        /** The service went away: the client drops its binder. */
        @JvmStatic
        fun handleDisconnect(service: MeasurementService?, name: ComponentName?) {
            // A null service is ignored, and the ComponentName is not used.
            service?.binder = null
        }
    }
}
