package explorer.viewitem

/**
 * One card inside a horizontal slideshow or grid of the home listing.
 */
interface SlideshowItem
