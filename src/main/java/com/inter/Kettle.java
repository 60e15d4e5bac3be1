package com.inter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event centre: screens and adapters register as observers and every published event
 * reaches each of them, in the order they registered.
 */
public class Kettle {

    private static final Kettle instance = new Kettle();

    private final List<Observer> observers = new ArrayList<>();

    public static Kettle getInstance() {
        return instance;
    }

    public void registObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** Removes every registered observer. */
    public void unregistObserver() {
        observers.clear();
    }

    public void publishEvent(Object value) {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.receiverEvent(value);
        }
    }
}
