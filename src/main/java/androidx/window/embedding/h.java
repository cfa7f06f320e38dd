package androidx.window.embedding;

import androidx.window.extensions.core.util.function.Consumer;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.List;

/**
 * The roles of a and b depend on the interface called. accept reads a as the callback and b as
 * EmbeddingCompat, while execute reads a as an Uploader and b as a TransportContext.
 */
public final class h implements Consumer, SynchronizationGuard.CriticalSection {
    public final Object a;
    public final Object b;

    public h(Object obj, Object obj2) {
        this.a = obj;
        this.b = obj2;
    }

    @Override // androidx.window.extensions.core.util.function.Consumer
    public void accept(Object obj) {
        EmbeddingCompat embeddingCompat = (EmbeddingCompat) this.b;
        EmbeddingCompat.a((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.a, embeddingCompat, (List) obj);
    }

    @Override // SynchronizationGuard.CriticalSection
    public Object execute() {
        return Uploader.a((Uploader) this.a, (TransportContext) this.b);
    }
}
