package example;

import java.rmi.RemoteException;

/** The hello service as its clients see it. */
public interface HelloService {
    String hello(String name) throws RemoteException;

    Person birthday(Person person) throws RemoteException;
}
