// Stand-in for the Firestore v1 proto Value (decompiled b.j.e.b.s): one parsed field value.
package b.j.e.b;

public final class s {

    /** null, Boolean, Long, Double, String, a List of values or a Map of field name to value. */
    public final Object value;

    public s(Object value) {
        this.value = value;
    }
}
