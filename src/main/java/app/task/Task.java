/*
 * Defines a unit of work that takes no arguments and returns nothing; its single method lets a
 * lambda implement it.
 */
package app.task;

public interface Task {
    void run();
}
