package example;

/** Exported as the hello (RPC) and secureHello services. */
public class HelloServiceImpl implements HelloService {
    public String hello(String name) {
        return "Hello, " + name + "!";
    }

    public Person birthday(Person person) {
        person.setAge(person.getAge() + 1);
        return person;
    }
}
