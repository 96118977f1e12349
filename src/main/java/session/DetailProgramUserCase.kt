package session

// The signed-in user's check, under the name the grid's footer gives it.
typealias DetailProgramUserCase = app.detail.mapper.DetailProgramDispatchFunction
