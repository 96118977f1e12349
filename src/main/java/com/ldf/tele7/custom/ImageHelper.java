package com.ldf.tele7.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ImageHelper {

	/**
	 * The bitmap drawn at width x height with its corners rounded by radius pixels, less the
	 * corners whose flag (top left, top right, bottom left, bottom right) keeps them square.
	 */
	public static Bitmap getRoundedCornerBitmap(Context context, Bitmap input, int radius, int width, int height,
			boolean squareTL, boolean squareTR, boolean squareBL, boolean squareBR) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(input, width, height, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
		// A square corner is the plain rectangle of the radius' size over the rounded one.
		if (squareTL) canvas.drawRect(0, 0, radius, radius, paint);
		if (squareTR) canvas.drawRect(width - radius, 0, width, radius, paint);
		if (squareBL) canvas.drawRect(0, height - radius, radius, height, paint);
		if (squareBR) canvas.drawRect(width - radius, height - radius, width, height, paint);
		return output;
	}
}
