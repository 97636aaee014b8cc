package cx.ath.kgslab.spring.axis;

/** RPC service bean; secret is left out of allowedMethods. */
public class GreeterImpl implements Greeter {
    public String hello(String name) {
        return "Hello, " + name;
    }

    public Person birthday(Person person) {
        person.setAge(person.getAge() + 1);
        return person;
    }

    public String secret() {
        return "secret";
    }
}
