import de.elrelia.com.som.Codb;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Example: stores the order XML file given as argument and prints the order as read back from the
 * database. Run from the project root, where som-config.xml is.
 */
public class CreateAndPrint {

    public static void main(String[] args) throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
        // (?s) lets .*? run across lines, so the first orderID attribute anywhere is taken; with
        // none, nothing matches and orderId stays the whole XML text.
        String orderId = xml.replaceFirst("(?s).*?orderID=\"([^\"]*)\".*", "$1");

        FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext("som-config.xml");
        Codb codb = (Codb) context.getBean("codb");

        // Checked first, so a second run on the same file only prints the stored order.
        if (codb.countOrder(orderId) == 0) {
            codb.createOrder(orderId, xml, true);
            System.out.println("stored order " + orderId);
        } else {
            System.out.println("order " + orderId + " is stored already");
        }
        System.out.println(codb.getOrderAsString(orderId, false));
        context.close();
    }
}
