package example;

import org.w3c.dom.Element;

/** Message (MSG) service: answers with the body elements, their text in upper case. */
public class EchoService {
    public Element[] echo(Element[] elements) {
        for (int i = 0; i < elements.length; i++) {
            elements[i].setTextContent(elements[i].getTextContent().toUpperCase());
        }
        return elements;
    }
}
