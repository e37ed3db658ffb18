import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.mule.soapkit.xml.generator.Scaffolder;

/**
 * Prints the configuration that Scaffolder makes for calculator.wsdl beside this file.
 */
public class ScaffoldExample {

    public static void main(String[] args) {
        String wsdl = "examples/calculator.wsdl";
        System.out.println(new XMLOutputter(Format.getPrettyFormat()).outputString(
                Scaffolder.getInstance().scaffold(wsdl, "calculator.wsdl", "CalculatorService", "CalculatorPort", null)));
    }
}
