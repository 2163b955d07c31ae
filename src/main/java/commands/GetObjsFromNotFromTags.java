package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;
import elbeTor.Tag;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class GetObjsFromNotFromTags extends DBCommand {
	
	private Commands commands;
	

	private CopyOnWriteArrayList<Tag> notTags;
	
	public GetObjsFromNotFromTags() {
		super();
		System.out.println("GetObjsNotFromTags created");
		notTags=new CopyOnWriteArrayList<Tag>();

		commands=null;
	}
	
	@Override
	public DBCommand clone() {
		// Only the database is passed to the copy; commands is null again and must be set before
		// execute.
		GetObjsFromNotFromTags c=new GetObjsFromNotFromTags();
		c.setDataBase(dataBase);

		return c;
	}

	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}

	public CopyOnWriteArrayList<Tag> getNotTags() {
		return notTags;
	}

	public void setNotTags(CopyOnWriteArrayList<Tag> notTags) {
		this.notTags = notTags;
	}

	@Override
	public boolean execute() throws Exception
	{
		// Matters only for the path that uses both lists, which appends to obj. The other paths
		// replace obj through setObj.
		obj.clear();// clear the obj of the command

		// choose what commands allow us to execute the command
		if(tag.size()<=0 && notTags.size()<=0)
		{
			// Thrown only when both lists are empty.
			throw new GenException(
					"The tag and notTags of this command are not initialized.");	
		}
		else if(tag.size()>=0 && notTags.size()<=0)
		{
			// only tags given: get obj that match with the tags
			GetObjsFromTags gOT=(GetObjsFromTags) commands.getCommand("GetObjsFromTags");
			// Reached whenever notTags is empty, because tag.size()>=0 always holds. Exceptions
			// from the sub-command propagate, and this path returns without writing a log entry.
			gOT.setTag(this.tag);
			gOT.execute();
			this.setObj(gOT.obj);
			
			return true;
	
		}
		else if(tag.size()<=0 && notTags.size()>=0)
		{
			// only notTags given: get obj that don't match with the notTags
			GetObjsNotFromTags gONT=(GetObjsNotFromTags) commands.getCommand("GetObjsNotFromTags");
			// Reached only when tag is empty and notTags is not. setTag hands notTags to the
			// sub-command.
			gONT.setTag(this.notTags);
			gONT.execute();
			this.setObj(gONT.obj);
			
			return true;
	
		}
		else
		{
			System.out.println("GetObjsFromNotFromTags executed");
			
			// get commands that call the other commands
			GetObjsFromTags gOT=(GetObjsFromTags) commands.getCommand("GetObjsFromTags");
			gOT.setTag(this.tag);
			gOT.execute();
			
			GetObjsNotFromTags gONT=(GetObjsNotFromTags) commands.getCommand("GetObjsNotFromTags");
			// Appends to whatever tags gONT already holds, unlike setTag on the notTags-only path.
			// Exceptions from both executes here propagate.
			gONT.getTag().addAll(this.notTags);
			gONT.execute();
			
			// get objects without tags and with tags and compare both results
			Set<Object> set=new HashSet<Object>();
			// The result is the intersection: objects that match none of notTags and also match
			// tag. The HashSet drops duplicates and loses order.
			set.addAll(gONT.getObj());
			
			set.retainAll(gOT.getObj());
			
			
			// add objcts detected into the obj list of basic command
			this.obj.addAll(set);
		}
		
		// add command to log
			commandLog=new CommandLog();
			commandLog.setCmd("(GetObjsFromNotFromTags) Files from/not from tags has been discovered to user");
			commandLog.setDate(DataBase.getTime()); // get local date and time
			commandLog.setUser(System.getProperty("user.name"));

			writeOnLog(); // write the log into the shared buffer
			
		return true;
	}
	@Override
	public String getKey() {
		return "GetObjsFromNotFromTags";
	}
	@Override
	public void addTag(Tag t) {
		tag.add(t);		
	}
	
	public void addNotTag(Tag t) {
		notTags.add(t);		
	}
}
