package app.parsing

import app.filter.FilterOptionEntry
import com.fasterxml.jackson.databind.JsonNode

/** The elements of a JSON array of dimension options, in order, each as a [FilterOptionEntry]. */
fun JsonNode.toArrayList(): ArrayList<FilterOptionEntry> = mapTo(ArrayList()) { FilterOptionEntry(it) }
