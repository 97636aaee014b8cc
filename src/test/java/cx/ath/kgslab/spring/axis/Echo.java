package cx.ath.kgslab.spring.axis;

import org.w3c.dom.Element;

/** MSG service bean: answers each element with its text in upper case. */
public class Echo {
    public Element[] echo(Element[] elements) {
        for (int i = 0; i < elements.length; i++) {
            elements[i].setTextContent(elements[i].getTextContent().toUpperCase());
        }
        return elements;
    }
}
