// Stand-in for the AppLovin SDK task manager (returned by p.M(); its class is not named in the
// code): a(task) runs the task on a thread of its own.
package com.applovin.impl.sdk.e;

public class TaskManager {

    public void a(a task) {
        new Thread(task, task.tag).start();
    }
}
