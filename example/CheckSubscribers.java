import com.jalrolix.exchange.ExchInfModule;
import com.jalrolix.exchange.ExchangeRequest;

/**
 * Prints what both subscriber checks say of each MSISDN. Arguments: CONFIG MSISDN...
 */
public class CheckSubscribers {

	public static void main(String[] args) throws Exception {
		ExchangeRequest request = new ExchangeRequest(new ExchInfModule(args[0]));
		for (int i = 1; i < args.length; i++) {
			System.out.println(args[i] + ": postpaid check " + request.checkSubIsPostPaid(args[i])
					+ ", prepaid check " + request.checkSubIsPreAndIsBlock(args[i]));
		}
	}
}
