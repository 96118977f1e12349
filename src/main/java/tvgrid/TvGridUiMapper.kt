package tvgrid

/**
 * The TV grid's UI mapper, as its view model holds it (tvGridUiMapper): it turns the grid's state
 * into the screen's items. Its implementation is app.mapper.TvGridUiMapperImpl.
 */
interface TvGridUiMapper
