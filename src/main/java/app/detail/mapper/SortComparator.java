/*
 * Orders many kinds of objects with one Comparator class, where sortType picks the fields compared
 * and the casts applied to both arguments. Most modes compare one field with Kotlin's
 * compareValues, which places null before any non-null value, while others subtract ints or apply
 * their own rules. Each call expects both arguments to match the type its mode casts to, or the
 * casts throw ClassCastException.
 */
package app.detail.mapper;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.z_2;

import app.menu.Newsletters;

import catalog.OrderedEntry;

import util.date.DateUtils;

import genres.GenderOption;

import com.ldf.tele7.domain.model.appconfig.Menu;

import detail.DetailProgramBroadcast;
import detail.DetailProgramCasting;
import detail.DetailProgramText;

import listing.OrderedItem;

import java.lang.reflect.Method;
import kotlin.reflect.KCallable;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import java.time.LocalDateTime;
import java.util.Comparator;

import static kotlin.comparisons.ComparisonsKt.compareValues;

import ui.ContentUiState;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction; values 0 to 20 choose a case, and any other value falls to the
     * ContentUiState ordering.
     */
    public final int sortType;

    public SortComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result;
        // Several modes repeat the same rule: 1 and 2, 8 and 20, 12 and 13, and 14 and 18 each
        // order the same way.
        switch (this.sortType) {
            case 0:
                return compareValues(((DetailProgramCasting) left).order, ((DetailProgramCasting) right).order);
            case 1:
                return compareValues(((DetailProgramText) left).getOrder(), ((DetailProgramText) right).getOrder());
            case 2:
                return compareValues(((DetailProgramText) left).getOrder(), ((DetailProgramText) right).getOrder());
            case 3:
                OrderedEntry firstEntry = (OrderedEntry) left;
                OrderedEntry secondEntry = (OrderedEntry) right;
                return firstEntry.position - secondEntry.position;
            case 4:
                return compareValues(((OrderedItem) left).order, ((OrderedItem) right).order);
            case 5:
                View firstView = (View) left;
                View secondView = (View) right;
                // Ascending by top edge, so views higher in their parent come first.
                return firstView.getTop() - secondView.getTop();
            case 6:
                View leftView = (View) left;
                View rightView = (View) right;
                // Descending by Z, so the view drawn on top comes first; equal Z returns 0.
                float leftValue = ViewCompat.getZ(leftView);
                float rightValue = ViewCompat.getZ(rightView);
                if (leftValue > rightValue) {
                    return -1;
                }
                if (leftValue < rightValue) {
                    return 1;
                }
                return 0;
            case 7:
                return compareValues(((Menu) left).getPriority(), ((Menu) right).getPriority());
            case 8:
                return compareValues(((GenderOption) left).getRank(), ((GenderOption) right).getRank());
            case 9:
                // Methods sort alphabetically by name, and overloads with the same name compare
                // equal.
                return compareValues(((Method) left).getName(), ((Method) right).getName());
            case 10:
                return compareValues(((KCallable) left).getName(), ((KCallable) right).getName());
            case 11:
                // DescriptorVisibilities.compare yields null for visibilities it cannot order, and
                // such pairs count as equal.
                Integer comparison = DescriptorVisibilities.compare((DescriptorVisibility) left, (DescriptorVisibility) right);
                if (comparison != null) {
                    return comparison.intValue();
                }
                return 0;
            case 12:
                return compareValues(((Newsletters) left).getPriority(), ((Newsletters) right).getPriority());
            case 13:
                return compareValues(((Newsletters) left).getPriority(), ((Newsletters) right).getPriority());
            case 14:
                // Natural ordering, so both elements must be mutually Comparable.
                return ((Comparable) left).compareTo((Comparable) right);
            case 15:
                return compareValues(((DetailProgramBroadcast) left).getAiringDate(), ((DetailProgramBroadcast) right).getAiringDate());
            case 16:
                androidx.recyclerview.widget.p_2 leftEntry = (androidx.recyclerview.widget.p_2) left;
                androidx.recyclerview.widget.p_2 rightEntry = (androidx.recyclerview.widget.p_2) right;
                return leftEntry.a - rightEntry.a;
            case 17:
                z_2 leftItem = (z_2) left;
                z_2 rightItem = (z_2) right;
                // Items with a non-null d sort before those with null d; only when both agree does
                // the a flag decide, with true first.
                if ((leftItem.d == null) != (rightItem.d == null)) {
                    result = leftItem.d == null ? 1 : -1;
                } else {
                    boolean leftFlag = leftItem.a;
                    if (leftFlag == rightItem.a) {
                        // Then descending by b and ascending by c: with left b 5 and right b 3,
                        // the result is 3 - 5 = -2, so the item with b 5 comes first.
                        int difference = rightItem.b - leftItem.b;
                        if (difference != 0) {
                            return difference;
                        }
                        return leftItem.c - rightItem.c;
                    } else if (leftFlag) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                }
                return result;
            case 18:
                return ((Comparable) left).compareTo((Comparable) right);
            case 19:
                // Dates are compared as epoch milliseconds from DateUtils rather than as
                // LocalDateTime values.
                return compareValues(DateUtils.toEpochMillis((LocalDateTime) left), DateUtils.toEpochMillis((LocalDateTime) right));
            case 20:
                return compareValues(((GenderOption) left).getRank(), ((GenderOption) right).getRank());
            default:
                // Any sortType outside 0 to 20, including negatives, sorts ContentUiState values
                // by position.
                return compareValues(((ContentUiState) left).position, ((ContentUiState) right).position);
        }
    }
}
