package Pc

enum class p_2(classId: rd.b_2) {
    /**
     * Class names use slash-separated package paths.
     */
    UBYTEARRAY(rd.b_2.e("kotlin/UByteArray", false)),
    USHORTARRAY(rd.b_2.e("kotlin/UShortArray", false)),
    UINTARRAY(rd.b_2.e("kotlin/UIntArray", false)),
    ULONGARRAY(rd.b_2.e("kotlin/ULongArray", false));

    /**
     * Derived once per constant from the class id given to its constructor.
     */
    @JvmField
    val a: rd.e_2 = classId.i()
}
