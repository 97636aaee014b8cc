/*
 * Runs the example client: it loads the Spring context of client.xml, calls hello and birthday
 * through the hello proxy, and, when a user and password are also given, calls secureHello with
 * them set as properties on that proxy before closing the context.
 */
package example;

import cx.ath.kgslab.spring.axis.proxy.AxisInvocationProperties;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Calls the example's services through the proxies of client.xml.
 * Arguments: name age [user password], the last two for the secureHello service.
 */
public class Client {
    public static void main(String[] args) throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("client.xml");
        HelloService hello = (HelloService) context.getBean("hello");
        System.out.println(hello.hello(args[0]));
        Person person = new Person();
        person.setName(args[0]);
        // A missing age argument throws ArrayIndexOutOfBoundsException, and an age that is not a
        // number throws NumberFormatException, both out of main.
        person.setAge(Integer.parseInt(args[1]));
        // The returned Person replaces the local one; with HelloServiceImpl an age of 41 comes
        // back as 42.
        person = hello.birthday(person);
        System.out.println(person.getName() + " is now " + person.getAge());

        // All four arguments are needed; with only three the secure call is skipped.
        if (args.length > 3) {
            // The secure proxy is cast to AxisInvocationProperties, and the user and password set
            // on it are copied onto each Call it makes.
            HelloService secure = (HelloService) context.getBean("secureHello");
            ((AxisInvocationProperties) secure).setProperty("user", args[2]);
            ((AxisInvocationProperties) secure).setProperty(Call.PASSWORD_PROPERTY, args[3]);
            try {
                System.out.println("secureHello: " + secure.hello(args[0]));
            } catch (AxisFault e) {
                // Only a refusal that arrives as AxisFault is caught and printed; other exceptions
                // leave main without closing the context.
                System.out.println("secureHello refused: " + e.getFaultString());
            }
        }
        context.close();
    }
}
