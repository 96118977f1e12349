/*
 * Fills one home-page selection card from a broadcast. The card shows the schedule, channel,
 * title, genre, duration, badges, a rating image and a program photo sized to a content width. The
 * constructor inflates the card and looks up its child views once. swapData stores a Diffusion and
 * calls refresh, which copies everything from that Diffusion into the views. setSize changes the
 * photo height and the width that refresh uses for the image URL, so calling it before swapData
 * makes the next load use the new size. The rating drawables and the DataManager are static and
 * shared by every instance.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;

public class SelectionAccueilPresenter {


    private View view;
    private ImageView programview; // programView
    private ImageView note; // rate
    private RelativeLayout gradientView; // gradientView
    private ImageView imgEvent; // imgEvent
    private ImageView imgchannel; // logo_channel
    private TextView texthoraire; // texthoraire
    private TextView textgenre; // textgenre
    private TextView texttitre; // title_programme
    private ImageView imgdirect; //imgdirect
    private ImageView imginedit; //imginedit
    private ImageView imgba; //imgba
    private TextView textduree; //textduree
    private View separatorchaine;
    private TextView textchaine; // textchaine
    private Diffusion data;
    private Context context;
    /**
     * Content width in pixels; refresh requests a photo this wide and width/1.777 tall, and
     * setSize derives the photo view height the same way.
     */
    private int widthContent = 0;

    private static DataManager dataManager;
    /**
     * Five rating images indexed by appreciation 0 to 4, loaded from the context of the first
     * presenter built and reused by all later ones.
     */
    private static Drawable[] drawables;


    public SelectionAccueilPresenter(Context context, int widthContent) {
        // These null checks load the static drawables and DataManager only once, whatever context
        // later instances pass in.
        if( drawables == null ) {
            drawables = new Drawable[]{
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_0),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_1),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_2),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_3),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_4)
            };
        }
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if( dataManager == null )
            dataManager = DataManager.getInstance(context);

        // Inflated with no parent, so the caller must add getView() to its own container.
        view = layoutInflater.inflate(R.layout.item_selection_accueil, null);
        programview = (ImageView) view.findViewById(R.id.programView);
        note = (ImageView) view.findViewById(R.id.rate);
        imginedit = (ImageView) view.findViewById(R.id.imginedit);
        imgdirect = (ImageView) view.findViewById(R.id.imgdirect);

        gradientView = (RelativeLayout) view.findViewById(R.id.gradientView);
        // The texts and icons are looked up inside gradientView, the area whose background refresh
        // swaps for an event's gradient.
        imgEvent = (ImageView) gradientView.findViewById(R.id.imgEvent);
        imgchannel = (ImageView) gradientView.findViewById(R.id.logo_channel);
        texthoraire = (TextView) gradientView.findViewById(R.id.texthoraire);
        textgenre = (TextView) gradientView.findViewById(R.id.textgenre);
        texttitre = (TextView) gradientView.findViewById(R.id.title_programme);
        imgba = (ImageView) gradientView.findViewById(R.id.imgba);
        textduree = (TextView) gradientView.findViewById(R.id.textduree);
        separatorchaine = gradientView.findViewById(R.id.separatorchaine);
        textchaine = (TextView) gradientView.findViewById(R.id.textchaine);

        this.widthContent = widthContent;
    }

    /**
     * Builds a background that shows the cool grey color while the card is pressed, focused or
     * both, and the event's gradient in any other state.
     */
    private Drawable getStateDrawable(EventTele event) {
        GradientDrawable drawableNormal = event.getGradientDrawable();

        final StateListDrawable stateListDrawable = new StateListDrawable();

        final ColorDrawable backgroundDrawable = new ColorDrawable(ContextCompat.getColor(context, com.ldf.lamosel.R.color.coolgrey));

        stateListDrawable.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_focused}, backgroundDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_focused}, backgroundDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, backgroundDrawable);

        // A StateListDrawable uses the first state set that matches, so the wild card must come
        // last; added first, it would match every state and the grey pressed look would never
        // show.
        stateListDrawable.addState(StateSet.WILD_CARD, drawableNormal);

        return stateListDrawable;
    }

    public Diffusion getData() {
        return data;
    }

    public View getView() {
        return view;
    }

    /**
     * With no data the card becomes INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    public void refresh() {
        if( data != null) {
            view.setVisibility(View.VISIBLE);

            ImageUtils.setLogo(context, imgchannel, data.getIdchaine());

            // An id of 0 means no event. An id the manager cannot resolve gets the plain
            // background and no event image.
            if( data.getIdEvent() != 0 ) {
                EventTele event = EventTeleManager.getInstance(context).getEvent(data.getIdEvent());
                if( event != null ) {
                    gradientView.setBackgroundDrawable(getStateDrawable(event));
                    ImageUtils.setLogo(context, imgEvent, event.getUrlImageEvent());
                    imgEvent.setVisibility(View.VISIBLE);
                } else {
                    gradientView.setBackgroundResource(R.drawable.background_item_white);
                    imgEvent.setVisibility(View.GONE);
                }
            } else {
                gradientView.setBackgroundResource(R.drawable.background_item_white);
                imgEvent.setVisibility(View.GONE);
            }

            texthoraire.setText(data.getHeureForScreen());
            texttitre.setText(data.getTitre());
            textgenre.setText(data.getEmission().getMGenreName());

            textduree.setText(data.getDureeHeureMin());

            imgdirect.setVisibility( data.isDirect() ? View.VISIBLE : View.GONE);
            // At most one of the two badges shows: a broadcast flagged both direct and inedit gets
            // only the imgdirect icon.
            imginedit.setVisibility( (!data.isDirect() && data.isInedit() ) ? View.VISIBLE : View.GONE);
            imgba.setVisibility( dataManager.hasBa(data.getIdDiffusion()) ? View.VISIBLE : View.GONE);
            // A canal of -1 hides the channel number and its separator; any other value, say 12,
            // shows "Chaîne 12".
            if ( -1 != data.getCanalchaine()) {
                textchaine.setText("Chaîne " + data.getCanalchaine());
                textchaine.setVisibility(View.VISIBLE);
                separatorchaine.setVisibility(View.VISIBLE);
            } else {
                textchaine.setVisibility(View.GONE);
                separatorchaine.setVisibility(View.GONE);
            }

            int mark = data.getEmission().getAppreciation();
            // Only 0 to 4 are valid indexes into the five drawables; 5, -1 or any other value
            // hides the rating instead of throwing.
            if( mark >= 0 && mark < 5 ) {
                note.setImageDrawable(drawables[mark]);
                note.setVisibility(View.VISIBLE);
            } else {
                note.setVisibility(View.GONE);
            }

            if( !"".equals(data.getEmission().getPhoto())){
                // The requested height follows the 16:9 ratio: with widthContent 1080 the URL asks
                // for 1080 by 607, since 1080/1.777 is 607.76 and the cast truncates.
                String url = DataManager.getResizeURLEmission(data.getEmission().getPhoto(), widthContent, (int)(widthContent/1.777f));
                ImageUtils.setLogo(context, programview, url);
                programview.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the photo's height from setSize, so cards with and without a
                // photo stay the same size.
                programview.setVisibility(View.INVISIBLE);
            }

        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void setSize(int widthContent) {
        this.widthContent = widthContent;
        // Only the photo view's height changes here; the image is not requested again until the
        // next refresh.
        ViewGroup.LayoutParams layoutParams = programview.getLayoutParams();
        // 16:9 image ratio
        layoutParams.height = (int) (widthContent / 1.777f);

        programview.setLayoutParams(layoutParams);
    }

    /**
     * Replacing the data redraws the card at once; passing null hides it.
     */
    public void swapData(Diffusion data) {
        this.data = data;
        refresh();
    }
}
