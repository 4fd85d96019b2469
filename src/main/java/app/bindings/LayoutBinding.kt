package app.bindings

/** The screens' inflated layouts, under the name their inflateBinding declares. */
typealias LayoutBinding = androidx.viewbinding.ViewBinding
