package detail

/** The program texts that the server sends as named overloads. */
enum class DetailProgramInfoKey {
    OurOpinion,
    IfYouMissStart,
    Signature,
}
