/*
 * Converts a server parental rating into a ParentalRating through the static toParentalRating,
 * which invoke wraps for use as a function object.
 */
package app.detail.mapper;

import Cc.l;
import app.catalog3.ParentalRating;
import com.ldf.tele7.network.model.common.ParentalRatingServer;

public final class ParentalRatingMapper implements l {
    public static ParentalRating toParentalRating(ParentalRatingServer parentalRatingServer) {
        if (parentalRatingServer == null) {
            return null;
        }
        String name = parentalRatingServer.getName();
        // Both name and abbreviation must be present; a rating missing either is dropped as null.
        if (name == null || parentalRatingServer.getAbbreviation() == null) {
            return null;
        }
        return new ParentalRating(name, parentalRatingServer.getAbbreviation());
    }

    @Override
    public final Object invoke(Object input) {
        return toParentalRating((ParentalRatingServer) input);
    }
}
