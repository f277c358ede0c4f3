// Stands in for androidx.core's TextDirectionHeuristicsCompat.TextDirectionAlgorithm, which the
// served androidx.core keeps private: the algorithm that BiometricHelper's text-direction form holds.
package app.text

interface TextDirectionAlgorithm
