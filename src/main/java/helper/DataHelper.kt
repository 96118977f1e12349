package helper

// The adapters' helper under the package some of them import it from.
typealias DataHelper = helpers.DataHelper
