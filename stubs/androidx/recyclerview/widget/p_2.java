// Stand-in for a shrunk RecyclerView internal (a diff run): only the field that
// SortComparator's kind 16 reads.
package androidx.recyclerview.widget;

public class p_2 {
    public int a;
}
