package modal

/**
 * An entry point of the activity component (Modal): the graph's activity component,
 * ViewModelComponentBase, implements it, and the modal activity casts its component to it.
 */
interface ModalHost
