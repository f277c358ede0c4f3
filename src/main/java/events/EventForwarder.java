/*
 * Maps each event to a constraint value, a b_2 carrying the filter's reason when the filter
 * reports the event constrained and otherwise a_2.a, and offers it to the sink as a StateChannel.
 */
package events;

import R2.a_2;
import R2.b_2;
import R2.c_2;

import channel.StateChannel;
import channel.StateSink;

public final class EventForwarder
{
    public final Subject filter;
    public final StateSink sink;

    public EventForwarder(Subject filter, StateSink sink)
    {
        this.filter = filter;
        this.sink = sink;
    }

    public final void onEvent(Object event)
    {
        c_2 constraint = filter.isConstrained(event) ? new b_2(filter.getReason()) : a_2.a;
        ((StateChannel)sink).offer(constraint);
    }
}
