package androidx.profileinstaller;

import com.ironsource.z_2;

public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;
    public final Object arg;

    public b_2(Object target, int value, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kind 0 goes to the diagnostics callback; any other kind needs a z_2 target and a String
        // arg, otherwise the cast throws.
        switch (kind) {
            case 0:
                int value = this.value;
                Object arg = this.arg;
                ProfileInstaller.a((ProfileInstaller.DiagnosticsCallback)target, value, arg);
                return;
            default:
                value = this.value;
                arg = this.arg;
                z_2.i((z_2)target, value, (String)arg);
                return;
        }
    }
}
