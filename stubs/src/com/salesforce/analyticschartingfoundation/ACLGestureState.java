// Stand-in for the native chart library's ACLGestureState (libchartsdk can't be had): the phase of
// a gesture handed to a chart.
package com.salesforce.analyticschartingfoundation;

public enum ACLGestureState {
    Began,
    Changed,
    Ended
}
