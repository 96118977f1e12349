// Stand-in for a shrunk RecyclerView internal (a prefetch task): only the fields that
// SortComparator's kind 17 reads.
package androidx.recyclerview.widget;

public class z_2 {
    public boolean a;
    public int b;
    public int c;
    public Object d;
}
