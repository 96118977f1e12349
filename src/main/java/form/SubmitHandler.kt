package form

/**
 * A form's send action, which its submit button calls.
 */
interface SubmitHandler {
    fun onSubmit()
}
