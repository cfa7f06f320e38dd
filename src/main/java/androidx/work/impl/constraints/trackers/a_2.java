package androidx.work.impl.constraints.trackers;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.media.AudioTrack;
import android.net.NetworkCapabilities;
import android.os.PersistableBundle;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.nio.ByteBuffer;

/**
 * Static wrappers over platform calls. The bundle keys read here must match the keys used when the
 * job extras were written.
 */
public abstract class a_2 {
    public static int A(PersistableBundle persistableBundle) {
        return persistableBundle.getInt("requirements");
    }

    public static String B(PersistableBundle persistableBundle) {
        return persistableBundle.getString("service_action");
    }

    public static void C(JobInfo.Builder builder) {
        builder.setRequiresCharging(true);
    }

    public static void D(JobInfo.Builder builder) {
        builder.setRequiresDeviceIdle(true);
    }

    public static int b(AudioTrack audioTrack, ByteBuffer byteBuffer, int i3) {
        // Mode 1 is AudioTrack.WRITE_NON_BLOCKING, so the result can be fewer bytes than i3.
        return audioTrack.write(byteBuffer, i3, 1);
    }

    public static int e(PersistableBundle persistableBundle) {
        return persistableBundle.getInt("attemptNumber");
    }

    public static String j(PersistableBundle persistableBundle) {
        return persistableBundle.getString("backendName");
    }

    public static void l(JobInfo.Builder builder) {
        // 2 is JobInfo.NETWORK_TYPE_UNMETERED. z below uses 1, which is NETWORK_TYPE_ANY.
        builder.setRequiredNetworkType(2);
    }

    public static void m(JobInfo.Builder builder, long j) {
        builder.setMinimumLatency(j);
    }

    public static void n(AudioTrack audioTrack, float f) {
        audioTrack.setVolume(f);
    }

    public static void p(JobInfoSchedulerService service, JobParameters jobParameters) {
        // Passing false means the job is not rescheduled.
        service.jobFinished(jobParameters, false);
    }

    public static boolean t(NetworkCapabilities networkCapabilities) {
        // 16 is NetworkCapabilities.NET_CAPABILITY_VALIDATED.
        return networkCapabilities.hasCapability(16);
    }

    public static int w(PersistableBundle persistableBundle) {
        return persistableBundle.getInt("priority");
    }

    public static String x(PersistableBundle persistableBundle) {
        return persistableBundle.getString("extras");
    }

    public static void z(JobInfo.Builder builder) {
        builder.setRequiredNetworkType(1);
    }
}
