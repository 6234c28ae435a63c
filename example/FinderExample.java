// Plays the container's part for the finders, so that each can be run by hand on a user's own data:
// FinderExample <data.sql> dn <DN> | uid <unique id> | inventory <storeId> <catentryId>:<ffmcenterId> ...
import com.ibm.commerce.ejb.helpers.WcsAppEJB;
import com.ibm.commerce.fulfillment.objsrc.InventoryBeanFinderObjectImpl;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.user.objsrc.UserBeanFinderObjectImpl;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.h2.tools.RunScript;

public class FinderExample {

	/**
	 * args[0] is an SQL script run into a fresh in-memory database, args[1] picks the finder, and
	 * args[2] is the DN, the unique id or the store id.
	 */
	public static void main(String[] args) throws Exception {
		// An unnamed H2 in-memory database is private to this connection, so it holds only
		// schema.sql plus the user's script.
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:/schema.sql'");
		RunScript.execute(connection, new FileReader(args[0]));
		PreparedStatement ps;
		if (args[1].equals("inventory")) {
			Vector orderItems = new Vector();
			// Item arguments start at index 3 and each is "catentryId:ffmcenterId", e.g. "10:1"
			// gives entry "10" and center "1"; an argument without a colon fails at ids[1].
			for (int i = 3; i < args.length; i++) {
				String[] ids = args[i].split(":");
				OrderItemAccessBean oi = new OrderItemAccessBean();
				oi.setCatalogEntryId(ids[0]);
				oi.setFulfillmentCenterId(ids[1]);
				orderItems.add(oi);
			}
			InventoryBeanFinderObjectImpl finder = new InventoryBeanFinderObjectImpl();
			finder.setConnection(connection);
			finder.setGenericFindSqlString("SELECT T1.* FROM INVENTORY T1");
			connection.setAutoCommit(false);
			ps = finder.findByOrderItemsAndStore(orderItems, Integer.valueOf(args[2]));
		} else {
			// Taken from -DauthenticationMode; left unset it is null, under which the tests show a
			// DN resolving to its first RDN value.
			WcsAppEJB.authenticationMode = System.getProperty("authenticationMode");
			UserBeanFinderObjectImpl finder = new UserBeanFinderObjectImpl();
			finder.setConnection(connection);
			finder.setGenericFindSqlString("SELECT T1.* FROM USERS T1");
			// Any mode other than "dn", not only "uid", goes to the unique-id finder.
			ps = args[1].equals("dn") ? finder.findByDN(args[2]) : finder.findByUniqueIdentifier(args[2]);
		}
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			StringBuffer row = new StringBuffer();
			// Columns are joined with " | ", and a SQL NULL prints as "null".
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				row.append(i > 1 ? " | " : "").append(rs.getString(i));
			}
			System.out.println(row);
		}
	}
}
