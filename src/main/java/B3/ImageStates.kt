package B3

import coil.compose.AsyncImagePainter

// The shrunk names of Coil's image states that the compiled content lambdas take: the loading
// state (d_2, drawn as the loading animation) and the success state (e_2, drawn from the painter).

typealias d_2 = AsyncImagePainter.State.Loading
typealias e_2 = AsyncImagePainter.State.Success
