// Stand-in for the B4A Net library's SMTP object, handing on to Jakarta Mail (angus-mail).
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Properties;

public class SMTPWrapper {
	public String Sender = "";
	private String server, user, password, eventName;
	private int port;
	private boolean useSSL;
	private List to = new List();
	private String subject = "", body = "";

	public void Initialize(String server, int port, String user, String password, String eventName) {
		this.server = server;
		this.port = port;
		this.user = user;
		this.password = password;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}

	public List getTo() {
		return to;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * Builds the message now (a wrong address throws here) and sends it on another thread; then
	 * raises `<event name>_messagesent(success)` on the main thread. The next message starts with
	 * no recipients.
	 */
	public void Send(final BA ba) throws MessagingException {
		Properties props = new Properties();
		props.put("mail.smtp.host", server);
		props.put("mail.smtp.port", String.valueOf(port));
		props.put("mail.smtp.auth", String.valueOf(!user.isEmpty()));
		props.put("mail.smtp.ssl.enable", String.valueOf(useSSL));
		props.put("mail.smtp.connectiontimeout", "30000");
		props.put("mail.smtp.timeout", "30000");
		final MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(new InternetAddress(Sender, true));
		for (Object address : to)
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(String.valueOf(address), true));
		message.setSubject(subject, "UTF-8");
		message.setText(body, "UTF-8");
		// Only the recipients are reset here, so the subject and body carry over to the next
		// message; the B4A Net library instead clears all the message fields after Send.
		to = new List();
		new Thread(() -> {
			boolean success;
			try {
				if (user.isEmpty())
					Transport.send(message);
				else
					Transport.send(message, user, password);
				success = true;
			} catch (MessagingException e) {
				BA.LogInfo("SMTP: " + e);
				success = false;
			}
			final boolean sent = success;
			BA.handler.post(() -> ba.raiseEvent(SMTPWrapper.this, eventName + "_messagesent", sent));
		}).start();
	}
}
