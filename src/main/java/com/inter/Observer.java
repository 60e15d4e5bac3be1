package com.inter;

/** Receives the events published on Kettle. */
public interface Observer {
    void receiverEvent(Object value);
}
