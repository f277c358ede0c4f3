package queue

/** A request kept in a pool between uses: its [data] and [listener] are dropped on recycling. */
class PooledRequest {
    var data: Any? = null
    var listener: Any? = null
}
