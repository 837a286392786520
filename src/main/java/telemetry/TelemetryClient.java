/*
 * Connects to the "ClientTelemetry.API" service through GoogleApi. The static block builds the
 * client key, the client builder and the Api before any instance exists. log wraps the data in a
 * task call that runs b_2 and submits it as a best-effort write.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi implements TelemetryLoggingClient {
    
    public static final int VERSION;
	private static final Api.ClientKey CLIENT_KEY;
    private static final Api.AbstractClientBuilder CLIENT_BUILDER;
    private static final Api API;
    
    static {
        // Fixed at 0.
        VERSION = 0;
        CLIENT_KEY = new Api.ClientKey();
        CLIENT_BUILDER = new c_2();
        API = new Api("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    }
    
    public TelemetryClient(final Context context, final TelemetryLoggingOptions options) {
        // Uses the default GoogleApi settings.
        super(context, TelemetryClient.API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
    
    @Override
    public final Task log(final TelemetryData tm) {
        final TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(zaf.zaa);
        // With auto-resolution off, a missing required feature is not resolved before the call.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new b_2(tm));
        // The returned Task lets the caller observe the write's outcome.
        return this.doBestEffortWrite(builder.build());
    }
}
