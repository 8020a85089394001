// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// The stand-in's seed data: the users, open channels (custom type "program", "meditation" or "tool") and messages the
// in-memory chat starts with. Kept as a JSON text in a Java constant because the build compiles only
// sources from stubs/. Message times are minutes before the moment the data is loaded.
package com.sendbird.android;

final class SeedData {
    private SeedData() {
    }

    static final String JSON = "{\n"
            + "  \"users\": [\n"
            + "    {\"user_id\": \"coach_anna\", \"nickname\": \"Anna Berg\", \"profile_url\": \"\"},\n"
            + "    {\"user_id\": \"member_mike\", \"nickname\": \"Mike Olsen\", \"profile_url\": \"\"},\n"
            + "    {\"user_id\": \"member_sara\", \"nickname\": \"Sara\", \"profile_url\": \"\"}\n"
            + "  ],\n"
            + "  \"open_channels\": [\n"
            + "    {\"channel_url\": \"sos_program_stress_relief\", \"name\": \"Stress Relief Program\", \"cover_url\": \"\",\n"
            + "     \"custom_type\": \"program\", \"participant_count\": 12,\n"
            + "     \"messages\": [\n"
            + "       {\"type\": \"ADMM\", \"message\": \"Welcome to the Stress Relief Program chat.\", \"minutes_ago\": 4320},\n"
            + "       {\"type\": \"MESG\", \"user_id\": \"coach_anna\", \"message\": \"How did the first day go for everyone?\", \"minutes_ago\": 1500},\n"
            + "       {\"type\": \"MESG\", \"user_id\": \"member_mike\", \"message\": \"The breathing part helped a lot.\", \"minutes_ago\": 1440},\n"
            + "       {\"type\": \"FILE\", \"user_id\": \"coach_anna\", \"url\": \"\", \"name\": \"day-1-notes.pdf\",\n"
            + "        \"file_type\": \"application/pdf\", \"size\": 48213, \"thumbnails\": [], \"minutes_ago\": 60}\n"
            + "     ]},\n"
            + "    {\"channel_url\": \"sos_program_better_sleep\", \"name\": \"Better Sleep Program\", \"cover_url\": \"\",\n"
            + "     \"custom_type\": \"program\", \"participant_count\": 7,\n"
            + "     \"messages\": [\n"
            + "       {\"type\": \"ADMM\", \"message\": \"Welcome to the Better Sleep Program chat.\", \"minutes_ago\": 2880},\n"
            + "       {\"type\": \"MESG\", \"user_id\": \"member_sara\", \"message\": \"Slept through the night for the first time this week!\", \"minutes_ago\": 30}\n"
            + "     ]},\n"
            + "    {\"channel_url\": \"sos_meditation_morning_calm\", \"name\": \"Morning Calm Meditation\", \"cover_url\": \"\",\n"
            + "     \"custom_type\": \"meditation\", \"participant_count\": 9,\n"
            + "     \"messages\": [\n"
            + "       {\"type\": \"ADMM\", \"message\": \"Welcome to the Morning Calm Meditation chat.\", \"minutes_ago\": 3000},\n"
            + "       {\"type\": \"MESG\", \"user_id\": \"member_sara\", \"message\": \"Ten minutes before work makes the day so much calmer.\", \"minutes_ago\": 90}\n"
            + "     ]},\n"
            + "    {\"channel_url\": \"sos_tool_breathing\", \"name\": \"Breathing Exercise\", \"cover_url\": \"\",\n"
            + "     \"custom_type\": \"tool\", \"participant_count\": 5,\n"
            + "     \"messages\": [\n"
            + "       {\"type\": \"ADMM\", \"message\": \"Share how the breathing exercise works for you.\", \"minutes_ago\": 2000},\n"
            + "       {\"type\": \"MESG\", \"user_id\": \"member_mike\", \"message\": \"Four counts in, four out: simple and it works.\", \"minutes_ago\": 200}\n"
            + "     ]},\n"
            + "    {\"channel_url\": \"sos_tool_gratitude_journal\", \"name\": \"Gratitude Journal\", \"cover_url\": \"\",\n"
            + "     \"custom_type\": \"tool\", \"participant_count\": 3,\n"
            + "     \"messages\": [\n"
            + "       {\"type\": \"ADMM\", \"message\": \"Welcome to the Gratitude Journal chat.\", \"minutes_ago\": 1000}\n"
            + "     ]}\n"
            + "  ]\n"
            + "}\n";
}
