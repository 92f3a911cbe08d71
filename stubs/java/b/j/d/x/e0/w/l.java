// Stand-in for Cloud Firestore's PatchMutation (decompiled b.j.d.x.e0.w.l): writes the fields of
// the mask only; a masked field without a value is deleted.
package b.j.d.x.e0.w;

import b.j.d.x.e0.p;
import b.j.d.x.e0.r;

import java.util.List;

public final class l extends f_2 {

    private final r value;
    private final d_2 mask;

    public l(b.j.d.x.e0.m key, r value, d_2 mask, m precondition, List<e_2> transforms) {
        super(key, precondition);
        this.value = value;
        this.mask = mask;
    }

    @Override
    public r applyTo(r document) {
        r result = document == null ? new r() : document.copy();
        for (p path : mask.b_4) {
            if (value.has(path)) {
                result.put(path, value.get(path));
            } else {
                result.remove(path);
            }
        }
        return result;
    }
}
