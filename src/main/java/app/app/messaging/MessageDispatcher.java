/*
 * Contract for delivering a message and registering listeners paired with executors.
 */
package app.messaging;

import com.google.firebase.messaging.u_2;

import java.util.concurrent.Executor;

public interface MessageDispatcher {

    void deliverMessage(u_2 message);

    void addListener(Executor executor, MessageListener listener);
}
