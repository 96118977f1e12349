package com.ldf.lamosel.gallery;

/**
 * One picture of an article's slideshow: its title, its image (full size and thumbnail; the
 * full-size url stands in for a missing thumbnail), its caption, a second caption and its
 * copyright.
 */
public class ImageArticle {

	/** The url of a picture and of its thumbnail. */
	public static class Image {
		private final String url;
		private final String thumb;

		public Image(String url, String thumb) {
			this.url = url;
			this.thumb = thumb != null ? thumb : url;
		}

		public String getUrl() {
			return url;
		}

		public String getThumb() {
			return thumb;
		}
	}

	private final String title;
	private final Image image;
	private final String legend;
	private final String subLegend;
	private final String copyright;

	public ImageArticle(String title, String url, String thumb, String legend, String subLegend) {
		this(title, url, thumb, legend, subLegend, "");
	}

	public ImageArticle(String title, String url, String thumb, String legend, String subLegend, String copyright) {
		this.title = title;
		this.image = new Image(url, thumb);
		this.legend = legend;
		this.subLegend = subLegend;
		this.copyright = copyright;
	}

	public Image getImage() {
		return image;
	}

}
