// The runtime the script-services callback (U5.n_2) gets: the app's V8Runtime under its shrunk name.
package U5

typealias m_2 = app.scripting.V8Runtime
