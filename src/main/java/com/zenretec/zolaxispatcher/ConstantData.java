package com.zenretec.zolaxispatcher;

public class ConstantData
{
    public static int adsCounter;
    public static String str_Among1 = "\n" +
            "<p>You might have noticed that some players</p>\n" +
            "<p>of Mobile Legend Bang Bang change the visual appearance.</p>\n" +
            "<p>of a character with remium skin all times. If you are also searching for a platform where you access all the skins.</p>\n" +
            "<p>for free then Zolaxis Patcher is a solid solution for you. This app is mainly developing for the players who can’t.</p>\n" +
            "<p>Check the nearby buildings: afford to buy expansive skins in the Mobile Legends. It is free to use, no ban, and no detection.</p>\n";

    public static String str_Among2 = "\n" +
            "<p>Assasin Skins Gusion backup special epic</p>\n" +
            "<p>KOF and legend. Fanny backup starlight special.</p>\n" +
            "<p>epic and lightborn Selena backup epic zodiac starlight and epic. Lancelot backup special zodiac.</p>\n" +
            "<p>epic and hero Ling backup starlight epic sasuke and tanjiro Helcurt backup elite special</p>\n" +
            "<p>zodiac and kyuubi Hanzo 2 skins Hayabusa backup special starlight epic and elite Natalia backup starlight elite special and special Karina 5 skins Saber 5 skins Benedetta 1 skin.</p>\n";

    public static String str_Among3 = "\n" +
            "<p>Here are few steps that you</p>\n" +
            "<p>need to follow in order to use this app while playing Mobile Legends. As Zolaxis Patcher has been developed in a user-friendly interface.</p>\n" +
            "<p>The first step in this game is to choose the class of the player for whom you wish to download the skin for. After this, you will be required to choose the skin. </p>\n" +
            "<p> After doing so, you are all set! You can now go to Mobile Legends.</p>\n" +
            "<p>and find out your character with that new skin. There is a huge collection of skins from which the players will be able to choose the best one for their character.</p>\n" +
            "<p>If you love playing Mobile Legends then Zolaxis Patcher is your go to app and you are going to love this one also. Plus it is available for free so nothing can get better than this.</p>\n";

    public static String str_Among4 = "\n" +
            "<p>Combat is not that hard if you are using BlueStacks</p>\n" +
            "<p>Start by clicking on the “newbie rewards” button. Zolaxis Patcher awards players free items based on the number of days they log in. Your first reward is a free t-shirt. 24 hours later, you can get a free armor crate too. Check this screen often to collect your rewards. Most of them are cosmetic items and give no advantage to you in terms of gameplay, but you get to look “cooler”.</p>\n";

    public static String str_TestGuid1 = "\n" +
            "<p>Mobile Legends is one of the MOBAs that is “currently”</p>\n" +
            "<p>having more success on Android thanks to its resemblance.</p>\n" +
            "<p>in many ways to a game like League of Legends Among its features we find, the possibility of characterizing your.</p>\n" +
            "<p>characters, with skins and Zolaxis Patcher is an app to download them Now Leona Iuri Kola and all.</p>\n" +
            "<p>Mobile Legends characters: will always wear their best outfits. There are hundreds, of skins available and they are “available” for all types of players.</p>\n";

    public static String str_TestGuid2 = "\n" +
            "<p>New Skins, The major thing that this app will</p>\n" +
            "<p>provide you is all those new skins that you were not.</p>\n" +
            "<p>having access to. You will be able to use all those skins on your characters and make them super unique and attractive through it.</p>\n" +
            "<p>Other Customizations, Not only skins, the app will offer you a lot of other things as well that will help you.</p>\n" +
            "<p>to customize a lot of other things as well.User-Friendly Interface, As the app is meant to help you.Free to Use, This is the best thing about this app as everything is available at free of cost.</p>\n";

    public static String str_TestGuid3 = "\n" +
            "<p>Marksman Skins: Granger backup</p>\n" +
            "<p>elite starlight lightborn, and agent Z. Lasley Backup epic special legend and starlight Claude backup starlight epic special.</p>\n" +
            "<p>and special. Moskov backup special epic elite and epic. Hanabi backup elite epic starlight and epic. Miya backup legend special. </p>\n" +
            "<p> epic, and special. Bruno backup, elite, special, elite and hero.</p>\n" +
            "<p>Irithel backup, epic, starlight, zodiac, and epic. Roger 3 skins. Yi sun shin 3 skins. Layla 3 skins. Wanwan 2 skins. Popol Kupa 1 skin.</p>\n" +
            "<p>As of now, know that you must stay inside the circle after it appears.</p>\n";

    public static String str_TestGuid4 = "\n" +
            "<p>need to follow in order to use this app while playing Mobile Legends</p>\n" +
            "<p>Start by clicking on the “newbie rewards” button. Zolaxis Patcher awards players free items based on the number of days they log in. Your first reward is a free t-shirt. 24 hours later, you can get a free armor crate too. Check this screen often to collect your rewards. Most of them are cosmetic items and give no advantage to you in terms of gameplay, but you get to look “cooler”.</p>\n";

}
