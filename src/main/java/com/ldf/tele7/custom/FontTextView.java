/*
 * TextView that applies a typeface looked up by name through FontUtils, and can switch to a second
 * typeface while selected. The font names, shadow values and maxLines are read from layout
 * attributes in initTextView, while the two-argument constructor takes the font name directly.
 * maxLines is kept in a field because getMaxLines is overridden to return it, with -1 meaning that
 * no value was given.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ldf.tele7.utils.FontUtils;
import com.ldf.tele7.view.R;

public class FontTextView extends TextView {
	/**************************************
	 * Variables
	 **************************************/
	private String fontName, fontNameSelected;
	private CharSequence originalText = "";
	private int maxLines;
	/**************************************
	 * Initialisation
	 **************************************/
	public FontTextView(Context context, String fontName) {
		super(context);
		// -1 marks that no maxLines value was supplied.
		maxLines = -1;
		// Verification de l'affichage dans l'edition du layout
		if (isInEditMode()) {
			return;
		} else {
			this.fontName = fontName;
			init(this.fontName);
		}
	}

	public FontTextView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		initTextView(ctx, attrs);
	}

	public FontTextView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

		// Verification de l'affichage dans l'edition du layout
		if (isInEditMode()) {
			return;
		} else {
			initTextView(ctx, attrs);
		}
	}

	private void init(String font) {
		setTypeface(FontUtils.getFont(getContext(), font));
	}

	private void initTextView(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.FontTextView, 0, 0);
		fontName = typedArray.getString(R.styleable.FontTextView_fontName);
		fontNameSelected = typedArray.getString(R.styleable.FontTextView_fontNameSelected);
		float shadowRadius = typedArray.getDimension(
				R.styleable.FontTextView_shadowRadius, 0f);
		float shadowDx = typedArray
				.getDimension(R.styleable.FontTextView_shadowDx, 0f);
		float shadowDy = typedArray
				.getDimension(R.styleable.FontTextView_shadowDy, 0f);
		int shadowClr = typedArray.getColor(R.styleable.FontTextView_shadowClr,
				0);
		// A shadow colour of 0, the default when the attribute is absent, removes any shadow
		// instead of drawing a fully transparent one.
		if (shadowClr != 0) {
			setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowClr);
		} else {
			getPaint().clearShadowLayer();
		}
		typedArray.recycle();
		// A second lookup is needed because android:maxLines is not part of the FontTextView
		// styleable; the value is -1 when the attribute is absent.
		typedArray = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLines});
		maxLines = typedArray.getInt(0, -1);
		typedArray.recycle();
		init(fontName);

		// Font names starting with Georgia get their line spacing multiplied by 1.1.
		if(fontName != null && fontName.startsWith("Georgia")) {
			setLineSpacing(0, 1.1f);
		}
	}

	@Override
	public int getMaxLines() {
		return maxLines;
	}

	/**************************************
	 * Getters and Setters
	 **************************************/
	public void refreshFont(String fontName) {
		setTypeface(FontUtils.getFont(getContext(), fontName));
	}

	@Override
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		super.setMaxLines(maxLines);
	}

	@Override
	public void setSelected(boolean selected) {
		// Without a selected font name, the typeface never changes on selection. Otherwise it
		// swaps between the two names before the state change is passed on.
		if(fontNameSelected != null) {
			if (selected) {
				init(fontNameSelected);
			} else {
				init(fontName);
			}
		}
		super.setSelected(selected);
	}
}
