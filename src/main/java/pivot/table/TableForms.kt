package pivot.table

import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.node.ArrayNode

/** A new empty array node (the records of a table without a result). */
fun com.bumptech.glide.d_2.y(): ArrayNode = JsonMapper.mapper.createArrayNode()
