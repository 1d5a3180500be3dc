package app.viewmodel

/**
 * [CreationExtras] that start out with a copy of the entries of other extras.
 */
public class MutableCreationExtras(initialExtras: CreationExtras) :
    CreationExtras() {
    init {
        // Entries are copied once here; later changes to initialExtras do not carry over.
        this.a.putAll(initialExtras.a)
    }
}
